/*
 * Builds Compose form blocks for sign-in, sign-up, shipping, contact, review and payment card by
 * stacking BelvirexDSLInputField calls in Columns and Rows separated by Dividers. Larger blocks
 * are built from smaller ones: SignUpField nests NameField and SignInField, ShippingField nests
 * ContactInformationField, which nests NameField, and each email or phone variant wraps the
 * previous shipping block and adds one field. Every composable takes its current values as plain
 * Strings and hands each one to a single field's input, so the caller holds all text state.
 * Side-by-side fields share one row pattern, where a stretched vertical Divider separates equally
 * weighted fields.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * Passes the trailing icon and error flag through unchanged and fixes the field colour to the
 * theme's main background, so with the defaults a caller only needs to supply the text.
 */
@Composable
fun StandardSingleField(input: String, trailingIcon: @Composable (() -> Unit)? = null, isError: Boolean = false) {
    BelvirexDSLInputField(
        input = input,
        trailingIcon = trailingIcon,
        isError = isError,
        color = BelvirexTheme.colors.fixedColors.mainBackground
    )
}

@Composable
fun SignInField(email: String, password: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only this email field gets the theme's field shape; the password field below passes no
        // shape argument.
        BelvirexDSLInputField(
            input = email,
            label = { Text("Email") },
            shape = BelvirexTheme.shapes.field
        )
        Divider()
        // The Password keyboard type and PasswordVisualTransformation only change what is shown on
        // screen, so the password string given as input still holds the real characters.
        BelvirexDSLInputField(
            input = password,
            label = { Text("Password") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            visualTransformation = PasswordVisualTransformation()
        )
    }
}

/**
 * Unlike the other blocks, this Column fills the full width; it inherits the email shape and
 * password masking by reusing SignInField whole.
 */
@Composable
fun SignUpField(firstName: String, lastName: String, email: String, password: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NameField(firstName, lastName)
        Divider()
        SignInField(email, password)
    }
}

/**
 * Lays out the fields as a name row, street address, a unit and city row, then a postal code,
 * province and country row, each separated by a horizontal Divider.
 */
@Composable
fun ShippingField(firstName: String, lastName: String, streetAddress: String, unit: String, city: String, postalCode: String, state: String, country: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ContactInformationField(firstName, lastName, streetAddress)
        Divider()
        // Measuring the row at IntrinsicSize.Min gives it the height of its tallest field, so the
        // fillMaxHeight Divider inside stretches only that far rather than to the height the
        // parent allows.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Because both fields have weight 1f, they split the width equally after the divider
            // takes its fixed thickness.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                label = { Text("Unit #") },
                input = unit
            )
            // The size modifiers come before the Divider's own sizing, so the narrow width and
            // full height turn the normally horizontal line into a vertical rule between the two
            // fields.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(DividerDefaults.Thickness)
            )
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                label = { Text("City") },
                input = city
            )
        }
        Divider()
        // With three fields of weight 1f and two dividers, each field gets a third of what
        // remains; for example, a 361dp row with 1dp dividers gives each field 119.67dp.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                label = { Text("Postal Code") },
                input = postalCode
            )
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(DividerDefaults.Thickness)
            )
            // The label reads "Province" while its value comes from the state parameter.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                label = { Text("Province") },
                input = state
            )
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(DividerDefaults.Thickness)
            )
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                label = { Text("Country") },
                input = country
            )
        }
    }
}

/**
 * Adds one email field below the full shipping block, so any change to ShippingField also appears
 * here.
 */
@Composable
fun ShippingFieldWithEmail(firstName: String, lastName: String, streetAddress: String, unit: String, city: String, postalCode: String, state: String, country: String, email: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShippingField(firstName, lastName, streetAddress, unit, city, postalCode, state, country)
        Divider()
        BelvirexDSLInputField(
            label = { Text("Email") },
            input = email
        )
    }
}

/**
 * Extends ShippingFieldWithEmail in turn, so the order is shipping, then email, then phone;
 * "optional" appears only in the label text and nothing here checks any field.
 */
@Composable
fun ShippingFieldWithEmailAndPhone(firstName: String, lastName: String, streetAddress: String, unit: String, city: String, postalCode: String, state: String, country: String, email: String, phone: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ShippingFieldWithEmail(firstName, lastName, streetAddress, unit, city, postalCode, state, country, email)
        Divider()
        BelvirexDSLInputField(
            input = phone,
            label = { Text("Phone (optional)") }
        )
    }
}

/**
 * Places the shared name row above a full-width street address field, and ShippingField reuses
 * this as its top section.
 */
@Composable
fun ContactInformationField(firstName: String, lastName: String, streetAddress: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NameField(firstName, lastName)
        Divider()
        BelvirexDSLInputField(
            label = { Text("Street Address") },
            input = streetAddress
        )
    }
}

/**
 * Reused by both SignUpField and ContactInformationField, so any change to this row changes both
 * forms.
 */
@Composable
fun NameField(firstName: String, lastName: String) {
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BelvirexDSLInputField(
            modifier = Modifier.weight(1f),
            label = { Text("First Name") },
            input = firstName
        )
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(DividerDefaults.Thickness)
        )
        BelvirexDSLInputField(
            modifier = Modifier.weight(1f),
            label = { Text("Last Name") },
            input = lastName
        )
    }
}

/**
 * Four fields stacked with dividers; only the message field gets an explicit height, and the rest
 * use the field's default size.
 */
@Composable
fun ReviewField(name: String, email: String, title: String, message: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BelvirexDSLInputField(
            label = { Text("Name") },
            input = name
        )
        Divider()
        BelvirexDSLInputField(
            label = { Text("Email") },
            input = email
        )
        Divider()
        BelvirexDSLInputField(
            label = { Text("Title") },
            input = title
        )
        Divider()
        // Taller field for the free-text message
        BelvirexDSLInputField(
            modifier = Modifier.height(216.dp),
            label = { Text("Message") },
            input = message
        )
    }
}

/**
 * All three fields request a numeric keyboard, and their IME actions go Next, Next, Done, so the
 * keyboard action is meant to lead from card number to expiry to CVV and then finish.
 */
@Composable
fun CardField(number: String, expDate: String, cvv: String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Unlike the other fields in this file, the card number is the only one given a leading
        // icon.
        BelvirexDSLInputField(
            label = { Text("Card Number") },
            input = number,
            leadingIcon = {
                Icon(
                    imageVector = Icons.Regular.Lock,
                    contentDescription = "Locked",
                )
            },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Regular.DollarSign,
                    contentDescription = "",
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
        )
        Divider()
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Expiry and CVV share a row using the same IntrinsicSize.Min and vertical-divider
            // pattern as NameField.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                label = { Text("MM/YY") },
                input = expDate,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
            )
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(DividerDefaults.Thickness)
            )
            // Done is set only on the CVV field because it is the last field of this block.
            BelvirexDSLInputField(
                modifier = Modifier.weight(1f),
                label = { Text("CVV") },
                input = cvv,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done)
            )
        }
    }
}

/**
 * Renders every block once with empty strings, separated by 8dp Spacers, inside BelvirexTheme so
 * that the theme values the fields read are provided.
 */
@Preview(showSystemUi = false, showBackground = true)
@Composable
fun FormFieldsPreview() {
    BelvirexTheme {
        Column {
            ShippingField("", "", "", "", "", "", "", "")
            Spacer(modifier = Modifier.height(8.dp))
            SignUpField("", "", "", "")
            Spacer(modifier = Modifier.height(8.dp))
            SignInField("", "")
            Spacer(modifier = Modifier.height(8.dp))
            ShippingFieldWithEmail("", "", "", "", "", "", "", "", "")
            Spacer(modifier = Modifier.height(8.dp))
            ShippingFieldWithEmailAndPhone("", "", "", "", "", "", "", "", "", "")
            Spacer(modifier = Modifier.height(8.dp))
            ContactInformationField("", "", "")
            Spacer(modifier = Modifier.height(8.dp))
            NameField("", "")
            Spacer(modifier = Modifier.height(8.dp))
            ReviewField("", "", "", "")
            Spacer(modifier = Modifier.height(8.dp))
            CardField("", "", "")
        }
    }
}

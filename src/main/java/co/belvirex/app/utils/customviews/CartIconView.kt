/*
 * Image view that sets the cart drawable in its initializer, so every instance shows it without
 * further setup.
 */
package co.belvirex.app.utils.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import co.belvirex.app.R

/** The toolbar's cart button. */
class CartIconView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    init {
        setImageResource(R.drawable.ic_cart)
    }
}

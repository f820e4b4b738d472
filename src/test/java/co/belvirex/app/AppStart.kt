/*
 * Launches the app under Robolectric, either as a launcher would or by resolving a deeplink system
 * property to its activity. It then prints what the home screen shows and saves a screenshot.
 * Native graphics mode and a fixed 360x640dp xhdpi screen give the drawn bitmap real pixels at a
 * known size.
 */
package co.belvirex.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import co.belvirex.app.modules.home.HomeActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a launcher or a tapped link would, under Robolectric: sh build.sh -Dtest=AppStart [-Ddeeplink=URL].
 * Prints what the home screen shows and writes target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        // A blank property counts as no link, so -Ddeeplink= takes the launcher path.
        val link = System.getProperty("deeplink")?.takeIf { it.isNotBlank() }
        val intent = if (link == null) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        else Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // A link starts the activity that the package manager resolves for it, as a tap does
        val target = if (link == null) HomeActivity::class.java.name
        else RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        // An unresolved link prints a message and ends the test without failing.
        if (target == null) return println("No activity takes the link: $link")
        // asSubclass throws before launch if the resolved activity is not a HomeActivity, whose
        // members the reads below need.
        val activity = Robolectric.buildActivity(Class.forName(target).asSubclass(HomeActivity::class.java), intent).setup().get()
        // Idling the main looper runs the work posted during setup before the views are read.
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        println("Toolbar: ${activity.supportActionBar?.title}")
        println("Dashboard tabs: ${(0 until tabs.tabCount).map { tabs.getTabAt(it)?.text }}")
        println("Selected tab: ${tabs.getTabAt(tabs.selectedTabPosition)?.text}")
        println("Deep link data: ${activity.deepLinkData}")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/home.png").apply { parentFile?.mkdirs() }
        // The quality argument is ignored for PNG, which is lossless; the parent directories were
        // created on the line above.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath}")
    }
}

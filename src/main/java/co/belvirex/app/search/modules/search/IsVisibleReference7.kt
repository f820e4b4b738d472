package co.belvirex.app.search.modules.search

import android.view.View
import co.belvirex.commonandroid.extensions.view.isVisible
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to the isVisible extension property of the receiver view.
internal class IsVisibleReference7(receiver: Any?) :
	MutablePropertyReference0Impl(receiver, Class.forName("co.belvirex.commonandroid.extensions.view.ViewVisibilityKt"), "isVisible", "isVisible(Landroid/view/View;)Z", 1) {
	/**
	 * The View cast runs on each read, so a receiver of the wrong type throws only when accessed.
	 */
	override fun get(): Any? {
		return (this.receiver as View).isVisible
	}

	/**
	 * Only a Boolean is accepted; null or any other type throws before the view is touched.
	 */
	override fun set(value: Any?) {
		(this.receiver as View).isVisible = value as Boolean
	}
}

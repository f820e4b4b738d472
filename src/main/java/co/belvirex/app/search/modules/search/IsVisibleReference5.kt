package co.belvirex.app.search.modules.search

import android.view.View
import co.belvirex.commonandroid.extensions.view.isVisible
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to the isVisible extension property of the receiver view.
internal class IsVisibleReference5(receiver: Any?) :
	MutablePropertyReference0Impl(receiver, Class.forName("co.belvirex.commonandroid.extensions.view.ViewVisibilityKt"), "isVisible", "isVisible(Landroid/view/View;)Z", 1) {
	/**
	 * The receiver is cast on every call, so a receiver that is not a View fails here rather than
	 * at construction.
	 */
	override fun get(): Any? {
		return (this.receiver as View).isVisible
	}

	/**
	 * A null or non-Boolean value throws at the cast, before any visibility change.
	 */
	override fun set(value: Any?) {
		(this.receiver as View).isVisible = value as Boolean
	}
}

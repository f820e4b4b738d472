/*
 * Open Fragment subclass with no members, extended by the app's fragments.
 */
package co.belvirex.app.modules.base

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()

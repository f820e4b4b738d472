package co.belvirex.app.modules.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/** A fragment that holds its view binding from onCreateView to onDestroyView. */
abstract class BaseFragmentBinding<VB : ViewBinding> : BaseFragment() {

    protected var _binding: VB? = null
    protected val binding get() = _binding!!

    protected inline fun <reified T : ViewModel> createViewModel(): T = ViewModelProvider(this)[T::class.java]

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

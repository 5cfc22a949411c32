/*
 * Hosts a country picker and a city picker as two fragments in one container and switches between
 * them by an integer step held in the view model's curtType LiveData. onCreate adds both
 * fragments, starts observing curtType, sets it to 1 so the country fragment shows, and loads the
 * country list. Both the back icon and the system back button step the value down, 2 to 1 and 1 to
 * 0. The observer reacts to 0 by finishing the activity.
 */
package com.drasavan.guide.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.drasavan.guide.R
import com.drasavan.guide.base.core.BaseActivity
import com.drasavan.guide.databinding.ActivityChooseCountryBinding
import com.drasavan.guide.ui.login.viewmodel.ChooseCountryViewModel
import com.drasavan.guide.util.singleClick

class ChooseCountryActivity : BaseActivity<ChooseCountryViewModel, ActivityChooseCountryBinding>() {


    /**
     * Assigned in initFragments and read by changeView, so it must be set before any curtType
     * value is dispatched.
     */
    private lateinit var fragmentManager: FragmentManager

    companion object {
        /**
         * With a null activity the intent is built but never started.
         */
        fun start(activity: Activity?) {
            val intent = Intent(activity, ChooseCountryActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initFragments runs first because changeView uses the lateinit fragmentManager and shows
        // or hides fragments that must already be added.
        initFragments()
        initObserve()
        initView()

        // Public requestCountry lets other code reload the list with a different key.
        requestCountry("")
    }

    private fun initView() {

        // Setting 1 makes the observer show the country fragment and hide the city one.
        viewModel.curtType.value = 1
        binding.backIv.singleClick {
            back()
        }
    }

    private fun initObserve() {
        viewModel.curtType.observe(this, {
            changeView(it)
        })
    }

    private fun initFragments() {
        fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().apply {
            // Both fragments are added once and then only shown or hidden, so each keeps its state
            // across switches. Those the system restored are replaced by the view model's own.
            fragmentManager.fragments.filter { it.id == R.id.contentFl }.forEach { remove(it) }
            add(R.id.contentFl, viewModel.getCountryFragment())
            add(R.id.contentFl, viewModel.getCityFragment())
        }.commitAllowingStateLoss()
    }

    fun requestCountry(key: String) {
        viewModel.requestCountryList(key)
    }

    /**
     * 0 finishes, 1 shows countries, 2 shows cities, and any other value is ignored;
     * commitAllowingStateLoss lets these commits run after state is saved without throwing, though
     * such a commit can then be lost.
     */
    fun changeView(type: Int) {
        when (type) {
            0 -> {
                finish()
            }
            1 -> {
                fragmentManager.beginTransaction().apply {
                    show(viewModel.getCountryFragment())
                    hide(viewModel.getCityFragment())
                }.commitAllowingStateLoss()
            }
            2 -> {
                fragmentManager.beginTransaction().apply {
                    show(viewModel.getCityFragment())
                    hide(viewModel.getCountryFragment())
                }.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Steps back one level, for example from 2 (cities) to 1 (countries); a null or 0 value
     * changes nothing.
     */
    private fun back() {
        when (viewModel.curtType.value) {
            1 -> {
                viewModel.curtType.value = 0
            }
            2 -> {
                viewModel.curtType.value = 1
            }
        }
    }

    /**
     * super is not called, so the system back button only moves through back's steps and closes
     * the screen by way of the 0 case.
     */
    override fun onBackPressed() {
        back()
    }

    /**
     * Does nothing when no view has focus.
     */
    fun hideKeyboard() {
        currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

}

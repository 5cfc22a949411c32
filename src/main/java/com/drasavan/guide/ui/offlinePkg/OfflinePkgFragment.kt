/*
 * Hosts a view obtained from HBCNebulaHelper for the appId taken from the fragment arguments. Once
 * the view is created, openRunnable is posted on the main looper. The delay is 3000 ms for two
 * specific app ids and 0 ms otherwise. onDestroyView removes any post that is still pending. Each
 * lifecycle override wraps its super call between matching ActivityInfo start and end calls.
 */
package com.drasavan.guide.ui.offlinePkg

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drasavan.guide.databinding.FragmentOfflinePkgBinding
import com.drasavan.guide.mpaas.HBCNebulaHelper
import com.openrum.sdk.agent.engine.external.ActivityInfo
import com.cyverix.devkit.utils.HLog

/**
 * Top-level key that OfflinePkgViewModel also uses to read the BottomTabBean from the arguments.
 */
val ARG_PARAME_DATA = "arg_parame_data"
class OfflinePkgFragment : Fragment() {
    private lateinit var binding:FragmentOfflinePkgBinding
    private val viewModel:OfflinePkgViewModel by viewModels()
    /**
     * Bound to the main looper so that openMPaasView runs on the UI thread, where views may be
     * changed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single field instance so that removeCallbacks can cancel exactly this post.
     */
    private val openRunnable = Runnable { openMPaasView() }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startCreateFragment(activity, this)
        super.onCreate(savedInstanceState)
        // Sets viewModel.appId, which onViewCreated reads later.
        viewModel.init(arguments)
        ActivityInfo.endCreateFragment(activity, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ActivityInfo.startTraceFragment(javaClass.name)
        // Inflate the layout for this fragment
        binding = FragmentOfflinePkgBinding.inflate(inflater, container, false)
        // Consume clicks on the root so they don't reach views underneath
        binding.root.setOnClickListener {

        }
        val root: View = binding.getRoot()
        ActivityInfo.endTraceFragment(javaClass.name)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, an appId of "10000007" gives a 3000 ms delay, and any other id gives 0. A 0
        // ms delay still goes through the handler, so the view opens after the current main-thread
        // message finishes, not inline.
        val time = if (viewModel.appId == "10000013" || viewModel.appId == "10000007") {
            3000L
        } else 0L
        handler.postDelayed(openRunnable, time)
    }

    private fun openMPaasView() {
        // Clears earlier content so the views do not pile up if this runs more than once.
        binding.hbcRootLayout.removeAllViews()
        // The view arrives through the callback and is added to hbcRootLayout only then.
        HBCNebulaHelper.getH5ViewAsync(requireActivity(), viewModel.appId){ view->
            binding.hbcRootLayout.addView(view)
            HLog.d("getH5ViewAsync添加完成" + viewModel.appId + ">>>>>>")
        }
    }

    override fun onDestroyView() {
        // Stops a pending open from running after this view hierarchy and its binding are gone.
        handler.removeCallbacks(openRunnable)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden)
        super.onHiddenChanged(hidden)
        ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden)
    }

    override fun onPause() {
        ActivityInfo.startOnPauseFragment(getActivity(), this)
        super.onPause()
        ActivityInfo.endOnPauseFragment(getActivity(), this)
    }

    override fun onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(), this)
        super.onResume()
        ActivityInfo.endOnResumeFragment(getActivity(), this)
    }

    override fun onStart() {
        ActivityInfo.startOnStartFragment(getActivity(), this)
        super.onStart()
        ActivityInfo.endOnStartFragment(getActivity(), this)
    }

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser)
        super.setUserVisibleHint(isVisibleToUser)
        ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser)
    }
}

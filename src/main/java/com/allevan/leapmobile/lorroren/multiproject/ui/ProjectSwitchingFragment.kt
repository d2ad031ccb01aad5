/*
 * The layout data round-trips through the arguments. The layout-data constructor encodes it, and
 * the layoutData getter decodes it again on each read. onCreate hands its project to the view
 * model, and onCreateView shows the project's name above the view model's latest error.
 */
package com.allevan.leapmobile.lorroren.multiproject.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.multiproject.ProjectSwitchingLayoutData
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import solsaria.ProjectSwitchingViewModel

/**
 * The project switching screen: shows the project it switches to and runs the switch once. A
 * failed switch is shown as the error's message. The layout data is kept in the arguments as JSON.
 */
class ProjectSwitchingFragment() : DialogFragment() {

    constructor(layoutData: ProjectSwitchingLayoutData) : this() {
        // The data is stored as a JSON string, so a fragment recreated through the empty
        // constructor finds it again.
        arguments = bundleOf(ARG_DATA to Json.encodeToString(ProjectSwitchingLayoutData.serializer(), layoutData))
    }

    /**
     * Requires the layout-data constructor. Without an ARG_DATA string, requireArguments or the
     * non-null assertion throws.
     */
    val layoutData: ProjectSwitchingLayoutData
        get() = Json.decodeFromString(ProjectSwitchingLayoutData.serializer(), requireArguments().getString(ARG_DATA)!!)

    /**
     * The view model is scoped to this fragment, so a switch started in onCreate carries on across
     * recreation.
     */
    private val viewModel: ProjectSwitchingViewModel by viewModels { ViewModelArgsFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreation does not switch again.
        if (savedInstanceState == null) viewModel.switchProject(layoutData.project)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val error = TextView(context)
        // Collection follows the view's lifecycle. Nulls are skipped, so the error text stays
        // empty until an error arrives, and an error with no message shows its toString.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.errorState.filterNotNull().collect { error.text = it.message ?: it.toString() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply {
                text = layoutData.project.name
                gravity = Gravity.CENTER
            })
            addView(error)
        }
    }

    private companion object {
        /**
         * The argument key under which the JSON layout data is stored.
         */
        const val ARG_DATA = "projectSwitchingLayoutData"
    }
}

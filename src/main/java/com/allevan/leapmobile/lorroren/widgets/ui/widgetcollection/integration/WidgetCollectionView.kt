package com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import conditional.ConditionsAware
import conditionchecker.ConditionChecker
import injection.currentScope
import app.resolution.unwrapInstance
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.Serializable
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import app.widget3.WidgetProvider
import sw.WidgetAdapter

class WidgetCollectionView : RecyclerView {
    lateinit var widgetAdapter: WidgetAdapter

    /** Set once the first bind has set up the layout manager, spacing and adapter. */
    var initialized: Boolean = false

    /**
     * Used for XML inflation; passing 0 as defStyleAttr applies no default style attribute.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // With no item animator, replacing the list redraws the rows without animating them.
        itemAnimator = null
        // Children may draw outside this view's bounds and into its padding.
        clipChildren = false
        clipToPadding = false
    }

    // The container is captured when the view is created; the resolver itself is looked up on first use.
    private val widgetResolverLazy: Lazy<WidgetProvider> = run {
        val container = currentScope()
        val qualifier = Unit
        val parameters = emptyArray<Any?>()
        lazy {
            unwrapInstance<WidgetProvider>(
                container.resolveInstance(WidgetProvider::class, qualifier, ArgsBundle(*parameters))
            )
        }
    }
    private val widgetResolver get() = widgetResolverLazy.value

    fun getWidgetProvider(): WidgetProvider = widgetResolver

    /**
     * Shows [widgetItems] (after the header, if any) while their conditions allow them; the flow
     * tells whether anything is shown, and runs until its collector stops.
     */
    fun bind(
        widgetItems: List<WidgetItem>,
        origin: DialogFragment,
        screenName: String,
        conditionChecker: ConditionChecker,
        topMarginOverride: Int? = null,
        bottomMarginOverride: Int? = null,
        jobs: List<Job> = emptyList(),
        header: HeaderItem? = null,
    ): Flow<Boolean> = channelFlow {
        WidgetCollectionViewBindCoroutine(
            this@WidgetCollectionView, topMarginOverride, bottomMarginOverride, origin, screenName,
            jobs, conditionChecker, widgetItems, header,
        )
    }

    // Builds the items shown by the collection: the optional header followed by the widgets.
    fun widgetItemsFlow(
        header: HeaderItem? = null,
        widgetItems: List<WidgetItem>,
        origin: DialogFragment,
        screenName: String,
        startIndex: Int? = null,
        endIndex: Int? = null,
        extraItems: ArrayList<CollectionItem>? = null
    ): Flow<List<CollectionItem>> = channelFlow {
        // Emits one list and completes. A null header adds nothing, so no header and no widgets
        // give an empty list.
        send(listOfNotNull<CollectionItem>(header) + widgetItems)
    }

    /**
     * Items that can be added to the collection.
     */
    sealed interface CollectionItem

    data class HeaderItem(
        val info: WidgetCollectionConfiguration.Instance.HeaderInfo
    ) : CollectionItem

    /**
     * conditionSet defaults to null, so it may be left out when decoding.
     */
    @Serializable
    data class WidgetItem(
        val key: WidgetCollectionConfiguration.Instance.WidgetKey,
        val widget: ComponentSerializable<*>,
        override val conditionSet: ConditionSet? = null
    ) : CollectionItem, ConditionsAware
}

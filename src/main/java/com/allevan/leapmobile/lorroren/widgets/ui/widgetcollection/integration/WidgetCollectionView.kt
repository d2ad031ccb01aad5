package com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration

import adapter.ItemAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration
import conditional.ConditionalPayload
import display.DisplayOptions
import injection.currentContainer
import app.resolution.unwrapInstance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.Serializable
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import resolver.WidgetResolver

class WidgetCollectionView : RecyclerView {
    lateinit var itemAdapter: ItemAdapter

    var hasPendingUpdate: Boolean = false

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
    private val widgetResolverLazy: Lazy<WidgetResolver> = run {
        val container = currentContainer()
        val qualifier = Unit
        val parameters = emptyArray<Any?>()
        lazy {
            unwrapInstance<WidgetResolver>(
                container.resolveInstance(WidgetResolver::class, qualifier, ArgsBundle(*parameters))
            )
        }
    }
    private val widgetResolver get() = widgetResolverLazy.value

    // Builds the items shown by the collection: the optional header followed by the widgets.
    fun widgetItemsFlow(
        header: HeaderItem? = null,
        widgetItems: List<WidgetItem>,
        origin: DialogFragment,
        screenName: String,
        displayOptions: DisplayOptions? = null,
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
        val params: ComponentSerializable<*>,
        override val conditionSet: ConditionSet? = null
    ) : CollectionItem, ConditionalPayload
}

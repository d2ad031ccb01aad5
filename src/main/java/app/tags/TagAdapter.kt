/*
 * Renders a list of tags as cards in a RecyclerView, with DiffUtil matching items by tag name.
 * Each holder is inflated and colored once in onCreateViewHolder. Border, background and label
 * colors come from the pill scope of the given TagColors, with default colors as the fallback.
 * Binding only sets the localized text. The localizer is resolved lazily from the application
 * scope and reused for every bind.
 */
package app.tags

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bridge.CoroutineBridge
import container.api.ArgsBundle
import localization.Localizer
import app.navigation2.ColorResolver
import app.styles.AppStyles
import app.text.LocalizationUtils
import app.textstyle.style
import app.ui.findChildView
import core.AppUtils
import bindings.TagBinding
import com.google.android.material.card.MaterialCardView
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyle
import com.allevan.nbaallstar.R

class TagAdapter(
    private val tagColors: TagColors,
) : ListAdapter<DisplayableTag, TagAdapter.TagViewHolder>(TagDiffCallback()) {

    inner class TagViewHolder(val binding: TagBinding) : RecyclerView.ViewHolder(binding.root)

    // The scope is taken when the adapter is created; the localizer itself is resolved on first use.
    private val formatterLazy = run {
        val scope = AppUtils.getApp()
        val parameters = arrayOf<Any>()
        lazy {
            CoroutineBridge.unwrap<Localizer>(
                scope.resolveInstance(Localizer::class, Unit, ArgsBundle(*parameters))
            )
        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = getItem(position)

        // The tag name is the key passed to lookupOrDefault; the first bind triggers creation of
        // the localizer.
        holder.binding.tvTag.text = LocalizationUtils.lookupOrDefault(
            formatterLazy.value,
            tag.name
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)

        // The layout is inflated with no parent, so the layout_* attributes on its root are
        // ignored and RecyclerView supplies default layout params.
        val view = inflater.inflate(R.layout.tag, null, false)
        // The cast assumes the layout root is a MaterialCardView and throws ClassCastException
        // otherwise.
        val cardView = view as MaterialCardView
        val tvTag = findChildView(R.id.tvTag, view) as AppCompatTextView?
        if (tvTag == null) {
            val resourceName = view.resources.getResourceName(R.id.tvTag)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // The card view fills two constructor slots of TagBinding.
        val binding = TagBinding(cardView, cardView, tvTag).apply {
            // Colors are set here rather than on bind because they depend only on tagColors and
            // not on the item, so a recycled holder keeps them.
            root.strokeColor = ColorResolver.resolveColor(
                app = AppUtils.getApp(),
                colorResType = tagColors.pillColors.path("border"),
                default = ColorScope.defaultColors().border.color
            )
            root.backgroundTintList = ColorStateList.valueOf(
                ColorResolver.resolveColor(
                    app = AppUtils.getApp(),
                    colorResType = tagColors.pillColors.path("background"),
                    default = ColorScope.defaultColors().background.color
                )
            )
            tvTag.setTextColor(
                ColorResolver.resolveColor(
                    app = AppUtils.getApp(),
                    colorResType = tagColors.pillColors.path("label"),
                    default = ColorScope.defaultColors().label.color
                )
            )

            tvTag.style(
                AppStyles.tagLabel.resolve("label", TextStyle.Size.headlineS)
            )
        }

        return TagViewHolder(binding)
    }

}

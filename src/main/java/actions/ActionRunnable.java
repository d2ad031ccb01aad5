/*
 * A single function object that runs one of several small actions chosen by an integer kind, each
 * working on the two captured objects and the value passed to invoke. The actions are unrelated:
 * building a key/value serial descriptor, inserting text into an editable field, setting a content
 * description, click forwarding, placing a layout item at an offset, two database writes, and
 * picking the merged style for a link from its interaction flags. Every throwable raised inside
 * invoke leaves it unchanged through sneakyThrow, so checked exceptions from the database branches
 * need no throws clause.
 */
package actions;

import android.view.View;

import androidx.activity.result.ActivityResult;

import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter;
import com.allevan.leapmobile.lorroren.widgets.ui.header.WidgetCollectionHeaderView;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

import callbacks.ValueCallback;

import collections.EmptyItems;

import core.UnitValue;

import db.DbConnection;
import db.DbStatement;

import app.values.SerialDescriptorBuilder;

import detailitems.ClickableEntry;
import detailitems.DetailItemAdapter;

import editing.CommitTextCommand;
import editing.EditCommand;
import editing.FieldValue;
import editing.FinishComposingCommand;
import editing.InputSession;

import fn.NoArgFunction;
import fn.OneArgFunction;

import input.TextInsertAction;

import intrinsics.ParameterChecks;
import intrinsics.ValueRef;

import layout.PreviewState;

import lists.ListHelpers;

import offsets.OffsetSpec;

import processing.CommandProcessor;

import richtext.AnnotatedText;
import richtext.LinkAnnotationItem;
import richtext.LinkStyles;
import richtext.TextSpan;
import richtext.TextStyleSpan;

import semantics.SemanticsScope;

import serializers.DescriptorSource;

import snapshot.IntState;
import snapshot.SnapshotIntState;

import storage.EntityDao;
import storage.StoredEntity;

import strings.StringHelpers;

import styling.LinkStyleBlock;

import textfield.FieldState;
import textfield.LinkInteraction;
import textfield.LinkScope;
import textfield.SpanStyleCollector;

public final class ActionRunnable implements OneArgFunction {
    /**
     * Chooses the branch in invoke: 0 to 8 each have a case, and any other value, including the 9
     * set by the link constructor, runs the default link-style branch.
     */
    public final int kind;
    /**
     * Captured operands whose types depend on kind; invoke casts them on every call, so a wrong
     * type shows up as a ClassCastException thrown out of invoke.
     */
    public final Object first;
    public final Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Always sets kind 9, which matches no case label, so invoke runs the default branch with the
     * range as first and the interaction as second.
     */
    public ActionRunnable(LinkScope scope, AnnotatedText.Range range, LinkInteraction interaction) {
        this.kind = 9;
        this.first = range;
        this.second = interaction;
    }

    @Override
    public final Object invoke(Object param) {
        // Wraps every branch so that anything thrown, checked or not, goes through sneakyThrow.
        try {
            int kind = this.kind;

            switch (kind) {
                case 0 -> {
                    // Builds a descriptor with exactly two elements, "key" at index 0 and "value"
                    // at index 1, each with an empty annotation list and not optional; the order
                    // fixes the element indices.
                    DescriptorSource keySerializer = (KSerializer) this.first;
                    DescriptorSource valueSerializer = (KSerializer) this.second;
                    SerialDescriptorBuilder builder = (SerialDescriptorBuilder) param;
                    ParameterChecks.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
                    SerialDescriptor keyDescriptor = keySerializer.getDescriptor();
                    EmptyItems emptyList = EmptyItems.INSTANCE;
                    builder.element("key", keyDescriptor, emptyList, false);
                    builder.element("value", valueSerializer.getDescriptor(), emptyList, false);
                    return UnitValue.INSTANCE;
                }
                case 1 -> {
                    TextInsertAction action = (TextInsertAction) this.first;
                    AnnotatedText text = (AnnotatedText) param;
                    boolean handled = false;
                    // A field that is not editable is left untouched and the call returns false.
                    if (action.editable) {
                        InputSession session = action.state.inputSession;
                        // With an active input session the edit goes through the processor;
                        // otherwise the new value is built directly from the current text and
                        // selection.
                        if (session != null) {
                            // Composition is finished before the commit, so the inserted text does
                            // not become part of an open composing region.
                            List commands = ListHelpers.listOf(new EditCommand[] {new FinishComposingCommand(), new CommitTextCommand(text, 1)});
                            FieldState state = action.state;
                            CommandProcessor processor = state.editProcessor;
                            ValueCallback onValueChange = state.onValueChange;
                            FieldValue newValue = processor.apply(commands);
                            // The session receives the processed value before onValueChange, so
                            // both see the same value.
                            session.updateState(null, newValue);
                            onValueChange.invoke(newValue);
                        } else {
                            FieldValue value = action.value;
                            String currentText = value.annotatedText.text;
                            long selection = value.selection;
                            int stability = TextSpan.stability;
                            // The selection packs start in the high 32 bits and end in the low 32;
                            // for text "abcdef" with start 2 and end 5, inserting "XY" gives
                            // "abXYf".
                            String replaced = StringHelpers.replaceRange(currentText, (int) (selection >> 32), (int) (selection & 0xffffffffL), text).toString();
                            int start = (int) (action.value.selection >> 32);
                            // The cursor lands just after the inserted text: start 2 plus length 2
                            // gives 4, passed as both arguments.
                            int cursor = text.text.length() + start;
                            long newSelection = com.lansano.otpublishers.headless.Internal.Helper.u_2.a(cursor, cursor);
                            action.state.onValueChange.invoke(new FieldValue(replaced, 4, newSelection));
                        }
                        handled = true;
                    }
                    // True only when the field was editable, whichever path was taken.
                    return handled;
                }
                case 2 -> {
                    // Runs inside a semantics block; the receiver is only null-checked, and the
                    // description goes onto the header view itself.
                    View headerView = (WidgetCollectionHeaderView) this.first;
                    String description = (String) this.second;
                    SemanticsScope receiver = (SemanticsScope) param;
                    int stability = WidgetCollectionHeaderView.stability;
                    ParameterChecks.checkNotNullParameter(receiver, "$this$semantics");
                    headerView.setContentDescription(description);
                    return UnitValue.INSTANCE;
                }
                case 3 -> {
                    // Returns the result of the delegate call, not the unit value the other
                    // branches return.
                    return OrdersScreenKt.c(
                            (NoArgFunction) this.first, (NoArgFunction) this.second, (ActivityResult) param);
                }
                case 4 -> {
                    DetailItemAdapter adapter = (DetailItemAdapter) this.first;
                    ClickableEntry entry = (ClickableEntry) this.second;
                    // The clicked view is only null-checked; the entry's payload, not the entry,
                    // goes to the adapter's click callback.
                    ParameterChecks.checkNotNullParameter((View) param, "it");
                    adapter.onItemClick.invoke(entry.payload);
                    return UnitValue.INSTANCE;
                }
                case 5 -> {
                    OneArgFunction listener = (OneArgFunction) this.first;
                    TimelineAdapter.TimelineItem timelineItem = (TimelineAdapter.TimelineItem) this.second;
                    ParameterChecks.checkNotNullParameter((View) param, "it");
                    // Forwards the whole timeline item captured at creation, not the clicked view.
                    listener.invoke(timelineItem);
                    return UnitValue.INSTANCE;
                }
                case 6 -> {
                    OffsetSpec offsetSpec = (OffsetSpec) this.first;
                    PreviewState previewState = (PreviewState) this.second;
                    PreviewState.PreviewStateHolder previewStateHolder = (PreviewState.PreviewStateHolder) param;
                    // Both offsets are converted with toPixels first; rtlAware selects
                    // placeRelative, otherwise place is called with a final 0.0f.
                    if (offsetSpec.rtlAware) {
                        PreviewState.PreviewStateHolder.placeRelative(
                                previewStateHolder,
                                previewState,
                                previewStateHolder.toPixels(offsetSpec.x),
                                previewStateHolder.toPixels(offsetSpec.y));
                    } else {
                        previewStateHolder.place(
                                previewState,
                                previewStateHolder.toPixels(offsetSpec.x),
                                previewStateHolder.toPixels(offsetSpec.y),
                                0.0f);
                    }
                    return UnitValue.INSTANCE;
                }
                case 7 -> {
                    EntityDao dao = (EntityDao) this.first;
                    StoredEntity entity = (StoredEntity) this.second;
                    DbConnection connection = (DbConnection) param;
                    ParameterChecks.checkNotNullParameter(connection, "_connection");
                    // Inserts through the DAO's insertion adapter on the caller's connection, so
                    // the write is part of whatever the caller runs on that connection.
                    dao.insertionAdapter.insert(connection, entity);
                    return UnitValue.INSTANCE;
                }
                case 8 -> {
                    androidx.work.Data output = (androidx.work.Data) this.first;
                    String uuid = (String) this.second;
                    DbConnection connection = (DbConnection) param;
                    ParameterChecks.checkNotNullParameter(connection, "_connection");
                    // Parameter 1 is the converted output and parameter 2 the row id; a missing id
                    // updates no row.
                    DbStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        androidx.work.Data empty = androidx.work.Data.EMPTY;
                        statement.bindBlob(1, androidx.work.Data.b_3.c(output));
                        statement.bindText(2, uuid);
                        statement.step();
                    } finally {
                        // Closing in finally releases the statement even when binding or step
                        // throws.
                        statement.close();
                    }
                    return UnitValue.INSTANCE;
                }
                default -> {
                    // Each interaction style is merged on top of the one before: base, then
                    // focused, then hovered, then pressed.
                    AnnotatedText.Range currentUrlAnnotation = (AnnotatedText.Range) this.first;
                    IntState interactionFlags = ((LinkInteraction) this.second).flags;
                    SpanStyleCollector currentUrlStorage = (SpanStyleCollector) param;
                    LinkAnnotationItem urlAnnotation = (LinkAnnotationItem) currentUrlAnnotation.item;
                    LinkStyles annotation = urlAnnotation.getStyles();
                    TextStyleSpan urlStyle = annotation != null ? annotation.style : null;
                    // Bit 1 marks focus, bit 2 hover and bit 4 press.
                    LinkStyles focusedStyles;
                    TextStyleSpan focusedStyle;
                    // Each flag is read from the state separately; a style counts only when its
                    // bit is set and the annotation has styles.
                    if ((((SnapshotIntState) interactionFlags).getIntValue() & 1) != 0
                            && (focusedStyles = urlAnnotation.getStyles()) != null) {
                        focusedStyle = focusedStyles.focusedStyle;
                    } else {
                        focusedStyle = null;
                    }
                    // Without a base style the focused style stays as read, possibly null.
                    if (urlStyle != null) {
                        focusedStyle = urlStyle.merge(focusedStyle);
                    }
                    LinkStyles hoveredStyles;
                    TextStyleSpan hoveredStyle;
                    if ((((SnapshotIntState) interactionFlags).getIntValue() & 2) != 0
                            && (hoveredStyles = urlAnnotation.getStyles()) != null) {
                        hoveredStyle = hoveredStyles.hoveredStyle;
                    } else {
                        hoveredStyle = null;
                    }
                    if (focusedStyle != null) {
                        // For flags 5 (focus and press) the hovered part is null, so this step
                        // keeps base merged with focused unchanged.
                        hoveredStyle = focusedStyle.merge(hoveredStyle);
                    }
                    TextStyleSpan pressedStyle = null;
                    if ((((SnapshotIntState) interactionFlags).getIntValue() & 4) != 0) {
                        LinkStyles pressedStyles = urlAnnotation.getStyles();
                        if (pressedStyles != null) {
                            pressedStyle = pressedStyles.pressedStyle;
                        }
                    }
                    // With no flags set and no base style the result is null; otherwise pressed is
                    // applied last and wins over earlier attributes.
                    TextStyleSpan mergedStyle = hoveredStyle != null ? hoveredStyle.merge(pressedStyle) : pressedStyle;
                    ValueRef spanStyle = new ValueRef();
                    // The block is handed to the collector's builder and its result replaces the
                    // storage's previous result.
                    currentUrlStorage.result =
                            currentUrlStorage
                                    .builder
                                    .collect(
                                            new LinkStyleBlock(
                                                    spanStyle,
                                                    2,
                                                    currentUrlAnnotation,
                                                    mergedStyle));
                    return UnitValue.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // The return type only lets this call sit in a throw statement; sneakyThrow itself
            // always throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

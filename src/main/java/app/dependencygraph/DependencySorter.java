/*
 * Holds either a dependency graph or the autofill wiring of a compose view, depending on the
 * constructor used. The no-argument constructor fills the four Object fields with a pool, a
 * node-to-dependencies map, a result list and a visiting set, which visit reads to produce a
 * depth-first post-order. The two-argument constructor fills the same fields with the view, the
 * autofill tree, the system AutofillManager and the view's AutofillId, which the two autofill
 * methods cast back. Each method's casts assume the matching constructor built the instance.
 */
package app.dependencygraph;

import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;

import androidx.compose.ui.platform.AndroidComposeView;


import androidx.compose.ui.autofill.Autofill;
import androidx.compose.ui.autofill.AutofillNode;
import androidx.compose.ui.autofill.AutofillTree;

import java.util.ArrayList;
import java.util.HashSet;


/**
 * Holds either a dependency graph (no-argument constructor) or the autofill state of a compose view.
 */
public final class DependencySorter implements Autofill {
    /**
     * The four fields hold different types in each mode, so every use casts them to the type its
     * mode stores.
     */
    public final Object cache;
    public final Object dependencies;
    public final Object sorted;
    public final Object visiting;

    public DependencySorter() {
        this.cache = new androidx.core.util.Pools.SimplePool<>(10);
        this.dependencies = new androidx.collection.SimpleArrayMap<>();
        this.sorted = new ArrayList<>();
        this.visiting = new HashSet<>();
    }

    public DependencySorter(AndroidComposeView view, AutofillTree onFillRequested) {
        AutofillManager systemService;
        this.cache = view;
        this.dependencies = onFillRequested;
        // The constructor fails fast when the context offers no AutofillManager, so the autofill
        // methods can cast the sorted field without a null check.
        systemService = view.getContext().getSystemService(AutofillManager.class);
        if (systemService == null) {
            throw new IllegalStateException("Autofill service could not be located.");
        } else {
            this.sorted = systemService;
            // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
            view.setImportantForAutofill(1);
            AutofillId autofillId = view.getAutofillId();
            if (autofillId == null) {
                throw new IllegalStateException("Required value was null.");
            }
            this.visiting = autofillId;
        }
    }

    // Depth-first post-order visit: dependencies are added to the result before the node itself.
    public void visit(Object node, ArrayList result, HashSet path) {
        if (result.contains(node)) {
            return;
        }
        // The path set holds only the nodes on the current recursion stack, so meeting one again
        // means a cycle: with A→B→A, visiting A adds A, recurses into B, finds A in path and
        // throws.
        if (path.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        path.add(node);
        // A node with no map entry is a leaf and goes straight to the result.
        ArrayList arrayList2 = (ArrayList) ((androidx.collection.SimpleArrayMap) this.dependencies).get(node);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i2 = 0; i2 < size; i2++) {
                visit(arrayList2.get(i2), result, path);
            }
        }
        // Removing the node after its children lets shared nodes pass: with A→B, A→C, B→D, C→D, D
        // is in result by the time C reaches it, so no cycle is reported and the order is D, B, C,
        // A.
        path.remove(node);
        result.add(node);
    }

    // Autofill mode only: tells the system which node the user entered or left.
    @Override
    public void requestAutofillForNode(AutofillNode autofillNode) {
        androidx.compose.ui.geometry.Rect boundingBox = autofillNode.getBoundingBox();
        // The bounding box is only set once the node has been positioned, so requesting autofill
        // earlier throws instead of sending the system an empty rectangle.
        if (boundingBox == null) {
            throw new IllegalStateException("requestAutofill called before onChildPositioned()");
        }
        ((AutofillManager) this.sorted).notifyViewEntered((android.view.View) this.cache, autofillNode.getId(),
                androidx.compose.ui.graphics.RectHelper_androidKt.toAndroidRect(boundingBox));
    }

    /**
     * The system is told the node was exited using the same view and node id that
     * notifyViewEntered used.
     */
    @Override
    public void cancelAutofillForNode(AutofillNode autofillNode) {
        ((AutofillManager) this.sorted).notifyViewExited((android.view.View) this.cache, autofillNode.getId());
    }
}

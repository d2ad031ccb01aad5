/*
 * Filters a list of tag names against the shared tag registry. Each name found in the registry is
 * checked: an enabled tag may have its held state dropped, and a disabled tag makes the result
 * true.
 */
package app.runtime;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActiveTagPredicate implements Filter {
    public static final ActiveTagPredicate INSTANCE = new ActiveTagPredicate();

    // Clears releasable state of enabled tags and reports whether any listed tag is disabled.
    @Override
    public final boolean accept(ProtoList protoList) {
        TagRegistry tagRegistry = Tag.registry;
        // A null or empty list returns false without looking up any tag.
        if (protoList == null || protoList.isEmpty()) {
            return false;
        }
        boolean z = false;
        Iterator iterator = protoList.iterator();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            ConfigHolder configHolder = (ConfigHolder) tagRegistry.entries.get(str);
            // Names missing from the registry are skipped and do not change the result.
            if (configHolder != null) {
                Tag tag = configHolder.config;
                boolean disabled = true;
                if (tag.enabled) {
                    TagState tagState = tag.state;
                    // Unlocked pre-check: the state is released when it is already marked
                    // released, when its owner kind is 3, or when the tag's policy asks for it.
                    // Most calls skip the lock this way.
                    if (tagState != null && (tagState.released || tagState.owner.kind == 3 || tag.policy.shouldRelease())) {
                        synchronized (tag) {
                            TagState tagState2 = tag.state;
                            // The state and the release condition are read again under the tag's
                            // lock, because another thread may have cleared or changed the state
                            // after the unlocked check.
                            if (tagState2 != null) {
                                boolean release = true;
                                if (!tagState2.released) {
                                    release = tagState2.owner.kind == 3 || tag.policy.shouldRelease();
                                }
                                if (release) {
                                    // Clearing the state and bumping the counter happen together
                                    // under the lock, so each state that is dropped counts once.
                                    tag.state = null;
                                    ((AtomicInteger) tag.counter.value).incrementAndGet();
                                }
                            }
                        }
                    }
                    disabled = false;
                }
                // The result is an OR, so one disabled tag makes it true. The loop still continues
                // so every later enabled tag is processed.
                z |= disabled;
            }
        }
        return z;
    }
}

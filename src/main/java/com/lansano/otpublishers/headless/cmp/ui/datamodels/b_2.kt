package com.lansano.otpublishers.headless.cmp.ui.datamodels

/**
 * What a consent group's TV detail shows (GroupDetailsParser.parse): [a] always active, [c] it
 * has a legitimate-interest status, [d] it has a consent status, [e] it has subgroups, [f] it is
 * an IAB purpose (legal text, partners link), [i] its SDK list link is on, [m] it or a subgroup
 * lists SDKs (first-party cookies), [l] it has illustrations (the policy link).
 */
class b_2(
    @JvmField val a: Boolean,
    @JvmField val c: Boolean,
    @JvmField val d: Boolean,
    @JvmField val e: Boolean,
    @JvmField val f: Boolean,
    @JvmField val i: Boolean,
    @JvmField val l: Boolean,
    @JvmField val m: Boolean
)

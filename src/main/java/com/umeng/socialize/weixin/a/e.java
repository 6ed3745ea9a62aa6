/*
 * Holds an owner and a string; the untyped hooks route to d, which turns the string into a Bundle
 * through a static helper and an owner accessor, and to a(Bundle), which hands that Bundle onward.
 */
package com.umeng.socialize.weixin.a;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.common.o;

class e
        extends o {
    final a a_5;
    private final String b;

    e(a paramOwner, String paramString) {
        this.a_5 = paramOwner;
        this.b = paramString;
    }

    protected Bundle d() {
        String str = com.umeng.socialize.weixin.b.a.a(this.b);
        return a.access$8500(this.a_5, str);
    }

    @Override
    protected void a(Object paramObject) {
        a((Bundle) paramObject);
    }

    @Override
    protected Object b() {
        return d();
    }

    protected void a(Bundle paramBundle) {
        super.a(paramBundle);
        // Picks WEIXIN_CIRCLE when the owner's k flag is set, otherwise WEIXIN.
        this.a_5.U.a(paramBundle, this.a_5.k ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
    }
}

// Stand-in for the Umeng social SDK (com.umeng.socialize, old API), which Maven Central does not serve:
// the entity a social call reports on, naming the service it came from.
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}

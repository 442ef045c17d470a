// Stand-in for the SSAI (Yospace) SDK's AdvertWrapper (vendor SDK, not served by the registry): one link of an
// ad's wrapper chain.
package com.velnodex.android.hls.analytic.advert;

public class AdvertWrapper {
    private final String identifier;
    private final String creativeIdentifier;
    private final String adSystem;
    private final AdvertWrapper child;

    public AdvertWrapper(String identifier, String creativeIdentifier, String adSystem, AdvertWrapper child) {
        this.identifier = identifier;
        this.creativeIdentifier = creativeIdentifier;
        this.adSystem = adSystem;
        this.child = child;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getCreativeIdentifier() {
        return creativeIdentifier;
    }

    public String getAdSystem() {
        return adSystem;
    }

    public AdvertWrapper getChild() {
        return child;
    }
}

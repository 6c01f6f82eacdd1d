// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy: the interface of the managed proxy
// subclasses Realm generates. This stand-in makes no proxies, so no object is one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

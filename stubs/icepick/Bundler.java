// Stand-in for Icepick (icepick.Bundler): custom way to put a value into a Bundle and get it back.
package icepick;

import android.os.Bundle;

public interface Bundler<T> {
    void put(String key, T value, Bundle bundle);

    T get(String key, Bundle bundle);
}

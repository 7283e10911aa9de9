/*
 * Saves and restores the About presenter's state in a Bundle.
 */
package com.lantebex.speedtest.domain.presenter;

import android.os.Bundle;

public interface AboutPresenter {

    void saveState(Bundle outState);

    void restoreState(Bundle savedState);
}

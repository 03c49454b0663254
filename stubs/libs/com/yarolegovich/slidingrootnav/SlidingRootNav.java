// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which no registry here serves:
// only the members this app calls.
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    boolean isMenuOpened();

    void closeMenu();
}

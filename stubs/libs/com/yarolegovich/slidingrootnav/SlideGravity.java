// Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which no registry here serves:
// only the members this app calls.
package com.yarolegovich.slidingrootnav;

/** The side the menu sits on; the content slides away toward the other side. */
public enum SlideGravity {
    LEFT,
    RIGHT
}

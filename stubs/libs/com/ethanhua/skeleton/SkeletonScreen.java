// Stand-in for the Skeleton library (com.ethanhua:skeleton), which no registry serves here.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    /** Puts the real view back in place of the skeleton. */
    void hide();
}

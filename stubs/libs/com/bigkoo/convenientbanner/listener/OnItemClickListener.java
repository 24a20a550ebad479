// Stand-in for the ConvenientBanner library (com.bigkoo:convenientbanner), which no registry serves here.
// The app uses only this listener.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

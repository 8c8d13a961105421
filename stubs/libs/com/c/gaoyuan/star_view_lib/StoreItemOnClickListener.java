/* Stand-in for StarView's StoreItemOnClickListener (library not served). */
package com.c.gaoyuan.star_view_lib;

public interface StoreItemOnClickListener {

    /** index: the tapped star, from 0. */
    void onClick(int index);
}

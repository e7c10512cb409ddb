/*
 * PageAdapter's row buttons call this; the position is read at click time and the button id is
 * never 0.
 */
package fentenex.mods.mpemods.adapter;

import fentenex.mods.mpemods.PageEntity;

/**
 * Receives a click on one of an entry's buttons, with the entry, its position and the button's id.
 */
public interface PageAdapterOnClick {

    void onClick(PageEntity pageEntity, int position, int buttonId);
}

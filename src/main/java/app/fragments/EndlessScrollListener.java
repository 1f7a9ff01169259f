package app.fragments;

import a.k.b.b.a_2;

/**
 * At the end of the list, clears the footer, adds one new footer item, then asks the owner for the
 * next page.
 */
public class EndlessScrollListener extends a_2 {
    public final PhotosFragment owner;

    public EndlessScrollListener(PhotosFragment fragment, a.k.a.p.a_2 itemAdapter) {
        super(itemAdapter);
        this.owner = fragment;
    }

    @Override
    public void a(int currentPage) {
        // reset footer adapter
        owner.footerAdapter.a();
        owner.footerAdapter.a(new a.k.b.a.a_2().withEnabled_2(false));

        // load items
        owner.loadPhotos();
    }
}

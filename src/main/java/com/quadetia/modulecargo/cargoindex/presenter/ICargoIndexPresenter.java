/*
 * Two entry points for a paged list: refresh from page one, or load the next page.
 */
package com.quadetia.modulecargo.cargoindex.presenter;

public interface ICargoIndexPresenter {
    void refreshCargoList();
    void loadMoreCargoList();
}

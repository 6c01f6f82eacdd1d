/*
 * Builds the subscription screen's content from PurchaseInformationRepository and hands it to the
 * view in a single viewCreated call.
 */
package ru.sollenix.vocaberry.view.mainnew.purchasesScreen;

import java.util.ArrayList;
import java.util.List;

import ru.sollenix.vocaberry.repository.PurchaseInformationRepository;
import ru.sollenix.vocaberry.view.mainnew.adapters.PricesDescAdapter;

public class SubscriptionPresenter {

    private IPurchasesView iPurchasesView;
    private PurchaseInformationRepository purchaseInformationRepository;

    public SubscriptionPresenter(IPurchasesView iPurchasesView, PurchaseInformationRepository purchaseInformationRepository){
        this.iPurchasesView = iPurchasesView;
        this.purchaseInformationRepository = purchaseInformationRepository;
    }

    public void createView(){
        List pricesDescList = new ArrayList<>(purchaseInformationRepository.getListPricesDesc());
        PricesDescAdapter pricesDescAdapter = null;
        // An adapter is made only when there are price descriptions; with an empty list the view
        // receives null and has to handle it.
        if(!pricesDescList.isEmpty()){
            pricesDescAdapter = new PricesDescAdapter(pricesDescList);
        }
        iPurchasesView.viewCreated(pricesDescAdapter, purchaseInformationRepository.getListFbPurchases());
    }
}

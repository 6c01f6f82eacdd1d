/*
 * View contract receiving the prices adapter, which may be null, and the purchase list.
 */
package ru.sollenix.vocaberry.view.mainnew.purchasesScreen;

import java.util.List;

import ru.sollenix.vocaberry.view.mainnew.adapters.PricesDescAdapter;
import ru.sollenix.vocaberry.view.mainnew.models.FbPurchaseInfo;

public interface IPurchasesView {

    void viewCreated(PricesDescAdapter adapter, List<FbPurchaseInfo> purchases);
}

/*
 * Smallest view contract, shared by every presenter's view for showing messages.
 */
package base.lib.app.presenter.contract;

public interface BaseView {
    void showMessage(String message);
}

// Stand-in for the game center billing SDK's purchase (not the SDK): the order id and the product's charge code.
package com.xiaomi.hy.dj.purchase;

public abstract class Purchase {

    private String cpOrderId;
    private String chargeCode;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setChargeCode(String chargeCode) {
        this.chargeCode = chargeCode;
    }

    @Override
    public String toString() {
        return "order " + cpOrderId + ", charge code " + chargeCode;
    }
}

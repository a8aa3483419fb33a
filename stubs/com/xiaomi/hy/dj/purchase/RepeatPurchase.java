// Stand-in for the game center billing SDK's purchase of a product that can be bought again (not the SDK).
package com.xiaomi.hy.dj.purchase;

public class RepeatPurchase extends Purchase {
}

/*
 * Integer tags identifying events; the refresh tags run consecutively from 0x200, and every value
 * is distinct.
 */
package com.cyreto.compass.cookingcooker.eventbus;

public interface EventTags {
    int FINISH_LAST = 0x100;

    int CHECK_CODE = 0x504;
    int REFRESH_FOOD_LIST = 0x200;
    int REFRESH_CARD_LIST = 0x201;
    int REFRESH_USER_DETAIL = 0x202;
    int REFRESH_ORDER_PENDING = 0x203;
    int REFRESH_ORDER_PENDED = 0x204;
    int REFRESH_ORDER = 0x205;
    int REFRESH_MESSAGE_UNREAD = 0x206;

}

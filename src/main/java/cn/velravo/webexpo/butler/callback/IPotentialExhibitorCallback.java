/*
 * Receives potential exhibitor results: a paged fetch, an add that returns the exhibitor, a
 * delete, and a judge call whose result is an int status. Every callback carries a success flag
 * and a message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.model.Exhibitor;

import java.util.ArrayList;

import network.user.model.Pagination;

/**
 * 接口回调
 */
public interface IPotentialExhibitorCallback {

    void onGetPotentialExhibitorList(boolean isOK, ArrayList<Exhibitor> exhibitors, Pagination p, String message);

    void onAddPotentialExhibitor(boolean isOK, Exhibitor exhibitor, String message);

    void onDeletePotentialExhibitor(boolean isOK, String messge);

    void onJudgePotentialExhibitor(boolean isOK, int status, String message);
}

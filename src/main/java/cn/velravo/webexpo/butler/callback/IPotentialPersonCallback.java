/*
 * Receives potential person results: a paged fetch, an add that returns a Profile rather than a
 * PotentialPerson, a delete, and a judge call returning an int status. All callbacks carry a
 * success flag and a message.
 */
package cn.velravo.webexpo.butler.callback;

import cn.velravo.webexpo.butler.model.PotentialPerson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.model.Profile;

/**
 * 潜在人员接口回调
 */
public interface IPotentialPersonCallback {

    void onGetPotentialPersonList(boolean isOK, ArrayList<PotentialPerson> persons, Pagination p, String message);

    void onAddPotentialPerson(boolean isOK, Profile profile, String message);

    void onDeletePotentialPerson(boolean isOK, String messge);

    void onJudgePotentialPerson(boolean isOK, int status, String message);
}

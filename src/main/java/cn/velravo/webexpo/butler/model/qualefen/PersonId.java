/*
 * Carries the person_id that addPerson returns inside the Qualefen data field.
 */
package cn.velravo.webexpo.butler.model.qualefen;

public class PersonId {

    public String person_id;
}

/*
 * Plain public fields for a person's full name, gender, mobile, email and qr value.
 */
package cn.velravo.webexpo.butler.model.qualefen;

public class Person {
    public String full_name;
    public String gender;
    public String mobile;
    public String email;
    public String qr;
}

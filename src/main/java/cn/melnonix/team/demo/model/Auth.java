/*
 * Carries one account's verification record: the company, driver and personal verification
 * sub-records side by side, plus phone, time, type and name. Every field can only be read, and any
 * sub-record that is absent stays null.
 */
package cn.melnonix.team.demo.model;

public class Auth {
    private CompanyAuth companyAuth;
    private DriverAuth driverAuth;
    private PersonalAuth personalAuth;
    private String phone;
    private String time;
    private Integer type;
    private String name;

    public CompanyAuth getCompanyAuth() {
        return companyAuth;
    }

    public DriverAuth getDriverAuth() {
        return driverAuth;
    }

    public PersonalAuth getPersonalAuth() {
        return personalAuth;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

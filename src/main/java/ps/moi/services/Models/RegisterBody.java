/*
 * Bundles registration data into one object set entirely by the constructor: a visitor number, two
 * sets of four-part names (the second with EN suffixes), a passport number, a passport nation
 * code, a sponsor license and a page number.
 */
package ps.moi.services.Models;

public class RegisterBody {
    /**
     * Fields are package-private with no getters, so code outside this package can reach them only
     * by reflection, for example through a serializer that uses the field names as keys.
     */
    String VisitorNo;
    String FirstName;
    String SecondName;
    String ThirdName;
    String LastName;
    String FirstNameEN;
    String SecondNameEN;
    String ThirdNameEN;
    String LastNameEN;
    String PassportNo;
    int PassportNation;
    String SponsorLicense;
    int Page;

    public RegisterBody(String visitorNo, String firstName, String secondName, String thirdName, String lastName, String firstNameEN, String secondNameEN, String thirdNameEN,
                        String lastNameEN, String passportNo, int passportNation, String sponsorLicense, int page) {
        VisitorNo = visitorNo;
        FirstName = firstName;
        SecondName = secondName;
        ThirdName = thirdName;
        LastName = lastName;
        FirstNameEN = firstNameEN;
        SecondNameEN = secondNameEN;
        ThirdNameEN = thirdNameEN;
        LastNameEN = lastNameEN;
        PassportNo = passportNo;
        PassportNation = passportNation;
        SponsorLicense = sponsorLicense;
        Page = page;
    }
}

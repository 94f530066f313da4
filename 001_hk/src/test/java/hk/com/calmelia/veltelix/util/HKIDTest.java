/*
 * Checks the HKID check-digit rule in the bracketed form and in the account form. In the account
 * form the brackets may be left out and trailing blanks are allowed.
 */
package hk.com.calmelia.veltelix.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class HKIDTest {
  @Test
  public void checkDigitRule() {
    HKID hkid = new HKID();
    assertTrue(hkid.checkHKID("A123456(3)"));
    assertTrue(hkid.checkHKID("AB987654(3)"));
    assertFalse("wrong check digit", hkid.checkHKID("A123456(4)"));
    assertFalse("no brackets", hkid.checkHKID("A1234563"));
    assertFalse("letter in the digits", hkid.checkHKID("A12B456(3)"));
    // The check character can be a letter as well as a digit: for G123456 it is A.
    assertEquals('A', HKID.generateCheckDigit("G123456"));
  }

  @Test
  public void accountFormNeedsNoBrackets() {
    HKID hkid = new HKID();
    assertTrue(hkid.checkHKID_acc("A1234563"));
    assertTrue("padded field", hkid.checkHKID_acc("A1234563                          "));
    assertTrue(hkid.checkHKID_acc("A123456(3)"));
    assertFalse("wrong check digit", hkid.checkHKID_acc("A1234564"));
    assertFalse(hkid.checkHKID_acc(""));
  }
}

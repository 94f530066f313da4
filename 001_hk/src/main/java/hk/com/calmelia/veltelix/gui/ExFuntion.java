package hk.com.calmelia.veltelix.gui;

/**
 * External helper functions.
 */

class ExFuntion
{
  //  pad the target with leading zeros to reach a fixed length
  String addZeroToStringFront(int strLength, String target)
  {
	String zero = "";
	// When target is already at least strLength long, countNum is zero or negative and target
	// comes back unchanged. For example, (5, "42") gives "00042".
	int countNum = strLength - target.length();
	for (int i = 0; i < countNum; i++)
	{
	  zero = zero + "0";
	}

	return zero = zero + target;
  }

  String getLastEightChar(String sTarget)
  {
	String outPutString = "";

	// "AB123456789" gives "23456789". Strings of 8 or fewer characters are returned as they are.
	if (sTarget.length() > 8)
	{
	  outPutString = sTarget.substring(sTarget.length() - 8);
	}
	else
	  outPutString = sTarget;

	return outPutString;
  }

  // check the string can transfer to integer or not
  boolean isInteger(String strNum)
  {
	try
	{
	  Integer.parseInt(strNum);
	  return true;
	}
	catch (Exception ex)
	{
	  return false;
	}
  }

}

import java.io.PrintWriter;

public class perpetualCalendar {

	int mo;
	int ye;
 	/**
 	 * February stays 28 here; LengthOfMonth adds the 29th in a leap year (ye), and CalcFirstOfMonth adds it after February.
 	 */
 	int DaysInMonth[] = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	String months[]={ "January","February","March","April","May",
		"June","July","August","September","October","November","December" };
   static final int FEBRUARY=1;
		
    private PrintWriter out = null;
    
    
    public perpetualCalendar(PrintWriter out) {
           this.out = out;    
    }
    
public String drawDay(int day,int month) {

    
	String returnString=new String();


	// Any day outside 1..month length gives an empty cell, which drawWeek relies on for padding.
	if ((day<=LengthOfMonth(month))&&(day>=1)) {
        returnString=returnString+"<td><a href=\"javascript:choose("+day+")\">"+day+"</a></td>";
    } else {
		returnString=returnString+"<td></td>";
	}
    return returnString;

}

/**
 * Writes one row of count cells: blanks empty cells, then days from startDay. With blanks=4 and
 * count=7 this gives four empty cells, then 1, 2, 3.
 */
public void drawWeek(int startDay,int blanks,int count,int month) {
	    
        String returnString=new String();
        
	    returnString=returnString+"<tr>";

        while (count>0) {
            if (blanks==0) {
                returnString=returnString+drawDay(startDay,month);
                count--;
                startDay++;
            } else {
                // 800 is past every month length, so this cell is always empty.
                returnString=returnString+drawDay(800,0);
                count--;
                blanks--;
            }
        }
        returnString=returnString+"</tr>";
        
        out.println(returnString);

	}


   public void drawMonth(int month, int year) {

	 int NumOfBlanks;
	 int remainder;
	ye=year;

	out.println(months[month]);
	out.println(year);
	// Date that starts the second row, 8 minus the first weekday. Feb 2001 begins Thursday (4), so
	// row one shows 1-3 and row two starts at 4.
	remainder=7-(CalcFirstOfMonth(year,month)-1);
		
	out.println("<form METHOD=GET NAME=\"date2\" ");
	out.println("ACTION=\"/jd/Calendar\">");
	out.println("<input type=hidden NAME=\"d\">");
	// Clicking a day puts it in hidden field d and submits by GET, which the servlet echoes.
	out.println("<script language=\"JavaScript\">");
    out.println("function choose(n)");
	out.println("{document.date2.d.value = n;");
    out.println("document.date2.submit();}");
	out.println("</script>");


    out.println("<table>");
	NumOfBlanks=CalcFirstOfMonth(year,month);

	drawWeek(1,NumOfBlanks,7,month);

    
	// Days past the month's end render as empty cells, filling out the last row.
	while (remainder<=LengthOfMonth(month)) {
		drawWeek(remainder,0,7,month);
		remainder=remainder+7;
	}

	out.println("</FORM>");

	out.println("</table>");

	}

 public void drawMonth(String month,int year) {
		
		// Null or unlisted names print a message and draw no table.
		if ("Jan".equals(month)) { drawMonth(0,year); }
		else if ("Feb".equals(month)) { drawMonth(1,year);}
		else if ("Mar".equals(month)) { drawMonth(2,year);}
		else if ("Apr".equals(month)) { drawMonth(3,year);}
		else if ("May".equals(month)) { drawMonth(4,year);}
		else if ("June".equals(month)) {  drawMonth(5,year);}
		else if ("July".equals(month)) {  drawMonth(6,year);}
		else if ("Aug".equals(month)) {  drawMonth(7,year);}
		else if ("Sept".equals(month)) {  drawMonth(8,year);}
		else if ("Oct".equals(month)) {  drawMonth(9,year);}
		else if ("Nov".equals(month)) {  drawMonth(10,year);}
		else if ("Dec".equals(month)) {  drawMonth(11,year);}
	    else { out.println("this is not a real month");}
	 }


/* calculates the number of days from the date January 1 of 1582,
   *						then divides by 7 to obtain the day of the week.
   *             The algorithm does not work for years less than 1582.
   */
  int CalcFirstOfMonth(		// calculate the first day of the month
		int year,			// year must be 1582 or later
		int month)			// returns: 0=sunday, 1=monday, etc.
  {
  int day;
  if(year < 1582)						// years prior to 1582, return an error
      return -1;
  if(month < 0 || month > 11)			// month should be within legal range
      return -1;
  day = CalcJanuaryFirst(year);
  for(int i=0; i<month; i++)			// months so far * days in each month
	 day += DaysInMonth[i];
  if(month > FEBRUARY) 					// if we are past february
	  if(IsLeapYear(year))				// and it is a leap year
		 	day++;						// add one day for february 29
  // For Feb 2001, January 1 is 1 (Monday); adding 31 gives 32, and 32 % 7 = 4, Thursday.
  return day % 7;						// 0=sunday, 1=monday, etc
  }
 /* determines if a year is a leap year according to the rules.
   */
  boolean IsLeapYear(int year)			// 1888, 1850, 1954, etc.
  {
   	if(year % 100 == 0)					// century years
	  return	year % 400 == 0;
	 return		year % 4 == 0;
  }

  int LengthOfMonth(int month)		// days in month of year ye
  {
      return DaysInMonth[month] + (month == FEBRUARY && IsLeapYear(ye) ? 1 : 0);
  }

  int CalcJanuaryFirst(int year)		// day of week of january first for that year
  {
      if(year < 1582)
      return -1;
      // 365 % 7 = 1, so each year shifts the weekday by one, plus one per earlier leap year; 5
      // puts January 1 1582 on Friday.
      return (5 + (year-1582) + CalcLeapYears(year)) % 7;
  }

  int CalcLeapYears(					// the number of leap years from 1582 to the given year
		int year)
  {
      if(year < 1582)
      return -1;
      // Counts leap years before year, not including it: 2001 gives 105 - 5 + 2 = 102.
      return  (year - 1581) / 4 - (year - 1501) / 100 + (year - 1201) / 400;
  }
  


}

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Calendar extends HttpServlet {

    /**
     * Defaults shared by every user. A month that a user chooses is kept in that user's session,
     * and chosenYear is never changed here.
     */
    String chosenMonth="Feb";
    int chosenYear=2001;

    /** Initializes the servlet.
     */
    public void init() throws ServletException {

    }

    /** Destroys the servlet.
     */
    public void destroy() {

    }

    /** Processes requests for both HTTP GET and POST methods.
     * @param request servlet request
     * @param response servlet response
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        response.setContentType("text/html");

        PrintWriter out = response.getWriter();

        System.out.println(request);

        // This is null when the month form was not submitted. The select allows several months,
        // but only the first is used.
        String[] selectedMonth=request.getParameterValues("dates");
        Object sessionMonth=request.getSession().getAttribute("chosenMonth");

        // Day number sent back by the calendar's hidden field. It is escaped because it is request
        // text written into the page.
        out.println(escapeHtml(request.getParameter("d")));

        perpetualCalendar mainCalendar=new perpetualCalendar(out);

        if (selectedMonth!=null) {
            request.getSession().setAttribute("chosenMonth",selectedMonth[0]);
            mainCalendar.drawMonth(selectedMonth[0],chosenYear);
        } else
            mainCalendar.drawMonth(sessionMonth!=null?(String)sessionMonth:chosenMonth,chosenYear);

        out.println("<html>");
        out.println("<head>");
        out.println("<title>Calendar</title>");
        out.println("</head>");
        out.println("<BODY BGCOLOR=\"#FDF5E6\">");

        String URI = request.getContextPath() + "/servlet/" + this.getClass().getName();
        // Posts back to this servlet, reached under /servlet/ by its class name.
        out.println("<FORM METHOD=POST ACTION=\""+ URI+"\">");
        out.println("<SELECT NAME=\"dates\" MULTIPLE>");
        out.println("<OPTION VALUE=\"Jan\"> January </OPTION>");
        out.println("<OPTION VALUE=\"Feb\"> February</OPTION>");
        out.println("<OPTION VALUE=\"Mar\"> March</OPTION>");
        out.println("<OPTION VALUE=\"Apr\"> April</OPTION>");
        out.println("<OPTION VALUE=\"May\"> May</OPTION>");
        // Values must match the names drawMonth(String,int) accepts, so June is spelled out.
        out.println("<OPTION VALUE=\"June\"> June</OPTION>");
        out.println("</SELECT>");
        out.println("<INPUT TYPE=SUBMIT>");
        out.println("</FORM>");
        out.println("</body>");
        out.println("</html>");
        out.flush();
        out.close();
    }

    /** Escapes HTML special characters; null is passed through unchanged.
     */
    private static String escapeHtml(String s) {
        if (s == null)
            return null;
        // "&" must be replaced first; otherwise "<" would become "&lt;" and then "&amp;lt;".
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Handles the HTTP <code>GET</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        processRequest(request, response);
    }

    /** Handles the HTTP <code>POST</code> method.
     * @param request servlet request
     * @param response servlet response
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        // The month form posts and the day links submit by GET, so both render the same page.
        processRequest(request, response);
    }

    /** Returns a short description of the servlet.
     */
    public String getServletInfo() {
        return "Short description";
    }

}

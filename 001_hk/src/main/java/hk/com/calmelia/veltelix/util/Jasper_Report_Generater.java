/*
 * Builds JasperReports output from a .jrxml design filled from the application database, then
 * sends it to the printer or shows it in a preview window. Both public methods go through
 * generate_jasper_print. It opens its own connection, compiles the design on every call, and
 * closes the connection before returning.
 */
package hk.com.calmelia.veltelix.util;

import hk.com.calmelia.veltelix.system.DBAccess;

import java.awt.Dimension;
import java.io.File;
import java.sql.Connection;
import java.util.Map;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.log4j.BasicConfigurator;

public class Jasper_Report_Generater {
	
	/**
	 * Read and written only inside the class lock in generate_jasper_print.
	 */
	private static boolean log4j_configured = false;
	
	protected static JasperPrint generate_jasper_print(String jrxml_path, Map parameter_map)
	throws Exception{
		JasperPrint jasper_print = null;
		Connection connection = null;
		
				try{	  		
					Thread.sleep(5000);
					connection = DBAccess.connect("");
			  
					// Sets up log4j console logging once, on the first report.
					synchronized(Jasper_Report_Generater.class){
						if(!log4j_configured){
							BasicConfigurator.configure();
							log4j_configured = true;
						}
					}
					
					File file = new File(jrxml_path);
					if(file.exists()==false||file==null){
						throw new Exception( "jrxml file not existed");
					}
					JasperDesign jasper_design=JRXmlLoader.load(file);
					JasperReport jasper_report=JasperCompileManager.compileReport(jasper_design);
		
					// The parameter map supplies the report's parameter values, and the connection
					// runs the report's query.
					jasper_print=JasperFillManager.fillReport(jasper_report,parameter_map,connection);
			
					// Nulling the reference after a successful close means the finally block gets
					// the connection only when an earlier step threw.
					if(connection!=null){connection.close(); connection = null;}
				}catch(Exception ev){
					throw ev;
				}finally{
					CommonFunction.CloseConnection(connection, null, null);
				}
				return jasper_print;
	  }
	/* ----------------print report------------------- */
  	public static void print_report(String jrxml_path, Map parameter_map)
	throws Exception{		
		  System.out.println("jrxml_path: "+jrxml_path);
		  JasperPrint jasper_print = null;
		 
		  jasper_print=generate_jasper_print(jrxml_path, parameter_map); 
		  
				  if(jasper_print!=null){
						// false skips the print dialog, so the job goes straight to the default
						// printer.
						JasperPrintManager.printReport(jasper_print, false); //without print settings
				  }
  		
	}
  	
  	/* --------------preview report-------------------- */
  	public static void preview_report(String jrxml_path, Map parameter_map)
	throws Exception{	
		System.out.println("jrxml_path: "+jrxml_path);
		JasperPrint jasper_print = null;
		
		jasper_print=generate_jasper_print(jrxml_path, parameter_map);   		
			  if(jasper_print!=null){
				  JFrame frame = new JFrame("Preview");
				  ASL_JRViewer jr_viewer = new ASL_JRViewer( jasper_print );
				  frame.getContentPane().add( jr_viewer );
				  frame.pack();
				  frame.setVisible(true);
				  // Because this is called after pack, it replaces the packed size, so the preview
				  // opens at 640x480.
				  frame.setSize(new Dimension(640,480));
			  }  		
	}	
}

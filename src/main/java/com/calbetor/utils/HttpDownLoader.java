/*
 * Fetches HTTP resources with HttpURLConnection, either as one string of text or saved to a file
 * through FileUtils. download and downFile report failure through their return values instead of
 * throwing. downFile gets its stream from getInputStreamFromURL, which returns null when the
 * connection cannot be opened.
 */
package com.calbetor.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

//基于HTTP的文件下载工具类
public class HttpDownLoader {  
	/**
	 * Reassigned by every download and getInputStreamFromURL call, so it holds only the most
	 * recent URL.
	 */
	private URL url = null;   
	/** * 根据URL下载文件，前提是这个文件当中的内容是文本，函数的返回值就是文件当中的内容  
	* 1.创建一个URL对象  
	* 2.根据URL对象打开一个HttpURLConnection链接  
	* 3.初始化文本输入流  
	* 4.将文本行放入到StringBuffer中去  
	* 5.关闭文本输入流   
	* 6.返回一个字符串*/  
	public String download(String urlStr)
	{   
		StringBuffer sb=new StringBuffer();   
		BufferedReader in=null;     
		try   
		{     
			url=new URL(urlStr);     
			HttpURLConnection urlConn=(HttpURLConnection)url.openConnection();     
			in=new BufferedReader(new InputStreamReader(urlConn.getInputStream()));     
			String line=null;    
			// readLine strips line terminators, so lines are joined with no separator, e.g. "a\nb"
			// comes back as "ab".
			while((line=in.readLine())!=null)     
			{        
				sb.append(line);     
			}         
		}       
		catch (Exception e)  
		{     
			// On failure, whatever text was read so far is returned, or an empty string if nothing
			// was read.
			e.printStackTrace();  
		}       
		finally   
		{     
			try {      
				if(in!=null)
					in.close();        
			}       
			catch (IOException e)   
			{        
				e.printStackTrace();    
			}             
		}      
		return sb.toString();   
	}       
	/**   
	* 根据URL下载文件，保存到path目录下的fileName中   
	* 1.通过FileUtils的对象调用isFileExist判断文件是否存在，存在则返回1    
	* 2.通过HttpURLConnection的getInputStream方法获得URL指定资源的输入流      
	* 3.通过FileUtils将输入流写入文件，失败返回-1，成功返回0    
	* 4.关闭相应的流    */  
	public int downFile(String urlStr,String path,String fileName)
	{        
		InputStream inputStream=null;        
		try   
		{       
			FileUtils fileUtils=new FileUtils();  
			// The existence check receives path and fileName joined with no separator, while
			// write2SDFromInput receives them separately.
			if(fileUtils.isFileExist(path + fileName))  
			{        
				return 1; 
			}		else  
			{      
				// A null stream from a failed connection is passed on to write2SDFromInput, and a
				// null result file maps to -1.
				inputStream=getInputStreamFromURL(urlStr); 
				File resultFile=fileUtils.write2SDFromInput(path, fileName, inputStream);     
				if(resultFile==null)
					return -1;   
			}    
		}        
		catch (Exception e)  
		{                  
			e.printStackTrace(); 
			return -1;       
		}        
		finally  
		{        
			try  
			{         
				if(inputStream!=null)
					inputStream.close();     
			}        
			catch (IOException e)
			{         
				e.printStackTrace();      
			}         
		}        
		// Return codes: 1 if the file already exists, 0 once written, -1 on a write failure or any
		// exception.
		return 0;   
	}       
	public InputStream getInputStreamFromURL(String urlStr)   
	{      
		HttpURLConnection urlConn = null;      
		InputStream inputStream=null;      
		try  
		{      
			url = new URL(urlStr);       
			urlConn = (HttpURLConnection)url.openConnection();      
			// The caller owns the returned stream and must close it, as downFile does in its
			// finally block. MalformedURLException and IOException are printed and give null.
			inputStream=urlConn.getInputStream();          
		} 
		catch (MalformedURLException e)
		{       
			e.printStackTrace();     
		} 
		catch (IOException e) 
		{      
			e.printStackTrace();    
		}        
		return inputStream;   
	}  
}

/*
 * Holds the sound, music and high-score settings in static fields, and reads and writes them as
 * three lines of a private file in the order sound, music, highscore. Read or write failures keep
 * the values already in memory.
 */
package com.jg.spongeminds.bubblegamefree;

import com.jg.spongeminds.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings {

	public static boolean music = true;
    public static boolean sound = true; 
    public static int highscore = 0;
	
	
	
	public static void load(FileIO files){
		BufferedReader in = null;
		try{
			in = new BufferedReader(new InputStreamReader(files.readFile(".preschoolbubblegame")));
			
			// Must keep save's order. If the file is empty, both booleans parse to false, then
			// parseInt(null) throws NumberFormatException, so highscore keeps its value.
			sound = Boolean.parseBoolean(in.readLine());
			music = Boolean.parseBoolean(in.readLine());
			highscore = Integer.parseInt(in.readLine());
			
		}catch(IOException e){
			//default:
		}
		catch (NumberFormatException e){
			//default:
		}
		finally{
			try{
				if(in!=null) in.close();
			}catch(IOException e){
				
			}
		}
		
	}
	@SuppressWarnings("static-access")
	public static void save(FileIO files){
		BufferedWriter out = null;
		try{
			out = new BufferedWriter(new OutputStreamWriter(files.writeFile(".preschoolbubblegame")));
			
			// No newline follows the score, which readLine handles.
			out.write(Boolean.toString(sound));
			out.write("\n");
			out.write(Boolean.toString(music));
			out.write("\n");
			out.write(Integer.toString(highscore));
			
		}catch(IOException e){
			
		}
		finally{
			try{
				if(out!=null) out.close();
			}catch(IOException e){
				
			}
		}
		
	}
}

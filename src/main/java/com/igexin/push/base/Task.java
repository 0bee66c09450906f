/*
 * Base of a unit of work; execute() may throw any Exception.
 */
package com.igexin.push.base;

public abstract class Task {
   public Object data;

   public abstract void execute() throws Exception;
}

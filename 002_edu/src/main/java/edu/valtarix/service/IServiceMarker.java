package edu.valtarix.service;

/**
 * 表示此Bean是一个Service
 */
public interface IServiceMarker {
    
}

/*
 * Wraps a MainRendererAdapter so the renderer registry can reach its items.
 */
package chatadapter

class AdapterHolder(val adapter: MainRendererAdapter)

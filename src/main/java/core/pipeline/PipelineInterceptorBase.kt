/*
 * Empty abstract base, generic over a call type and a context type, with no members.
 */
package core.pipeline

public abstract class PipelineInterceptorBase<CallType : Any, ContextType : Any>

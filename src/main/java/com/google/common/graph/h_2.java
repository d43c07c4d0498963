/*
 * Static helpers that hand one node to a Graph's successors_2 (in b) or predecessors_2 (in a).
 */
package com.google.common.graph;

public final class h_2 {
  public static Iterable b(Graph graph, Object obj) {
    return graph.successors_2(obj);
  }

  public static Iterable a(Graph graph, Object obj) {
    return graph.predecessors_2(obj);
  }
}
